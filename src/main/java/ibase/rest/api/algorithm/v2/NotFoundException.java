/*
 * Checked exception declared by the endpoint methods; it adds no fields or constructors.
 */
package ibase.rest.api.algorithm.v2;

public class NotFoundException extends Exception {
}

package ibase.rest.api.algorithm.v2.adapter;

/** Representa um erro generico para versao n.o encontrada.
 */
public class VersionNotFoundException extends Exception {
}

package ibase.rest.api.algorithm.v2.adapter;

/** Representa um erro generico para versao nao encontrada.
 */
public class VersionNotFoundException extends Exception {
}

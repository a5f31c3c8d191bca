package ibase.rest.api.algorithm.v2.adapter;

/** Representa um erro genérico para algoritmo não encontrado.
 */
public class AlgorithmNotFoundException extends Exception {
}

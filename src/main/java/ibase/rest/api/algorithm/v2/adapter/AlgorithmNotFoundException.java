package ibase.rest.api.algorithm.v2.adapter;

/** Representa um erro gen√©rico para algoritmo n.o encontrado.
 */
public class AlgorithmNotFoundException extends Exception {
}

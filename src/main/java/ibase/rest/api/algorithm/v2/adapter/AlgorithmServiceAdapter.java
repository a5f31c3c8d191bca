package ibase.rest.api.algorithm.v2.adapter;

import ibase.common.v2.ServiceAdapter;
import ibase.rest.model.algorithm.v2.Algorithm;
import ibase.rest.model.algorithm.v2.AlgorithmConfiguration;
import ibase.rest.model.algorithm.v2.AlgorithmVersion;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

/** Interface para acesso aos servicos de algoritmo.
 */
public interface AlgorithmServiceAdapter extends ServiceAdapter {

    List<Algorithm> getAlgorithms(Predicate<Algorithm> predicate);

    /** Recupera um algoritmo pelo seu identificador.
     * @param algorithmId id do algoritmo a ser recuperado
     * @return algoritmo encontrado ou vazio se algoritmo não existe.
     */
    Optional<Algorithm> getAlgorithm(String algorithmId);

    /** Recupera o caminho para o diretório de um algoritmo em uma plataforma.
     * @param algorithmId id do algoritmo a ser recuperado
     * @param versionId id da versão do algoritmo a ser recuperado
     * @param platformId id da platforma do servidor
     * @return caminho para o diretório do algoritmo.
     */
	String getAlgorithmDirPath(Object algorithmId, String versionId, String platformId);
	
	/**
	 * Recupera o caminho para uma documentacao de um algoritmo.
	 * 
	 * @param algorithmId id do algoritmo a ser recuperado
	 * @param versionId id da versao do algoritmo a ser recuperado
	 * @param fileName nome do arquivo que contem a documentacao do algoritmo
	 * @return caminho para a documentacao de um algoritmo
	 */
	String getAlgorithmDocFilePath(Object algorithmId, String versionId, String fileName);
	
	/**
	 * Recupera o caminho para uma documentacao da ultima versao de um algoritmo.
	 * 
	 * @param algorithmId id do algoritmo a ser recuperado
	 * @param fileName nome do arquivo que contem a documentacao do algoritmo
	 * @return caminho para a documentacao de um algoritmo
	 */
	String getAlgorithmLastVersionDocFilePath(Object algorithmId, String fileName);
	
    /** Recupera as configuracoes de um algoritmo.
     * @param algorithmId id do algoritmo a ser recuperado
     * @param versionId id da versao do algoritmo a ser recuperado
     * @return configuracao recuperada
     * @throws AlgorithmNotFoundException caso o algoritmo nao seja encontrado
     * @throws VersionNotFoundException caso a versao nao seja encontrada
     */
	AlgorithmConfiguration getAlgorithmConfiguration(String algorithmId, String versionId)
			throws AlgorithmNotFoundException, VersionNotFoundException;
	
    /** Recupera as versões de um algoritmo.
     * @param algorithmId id do algoritmo a ser recuperado
     * @return lista com as versões do algoritmo
     * @throws AlgorithmNotFoundException caso o algoritmo não seja encontrado
     */
	List<AlgorithmVersion> getAlgorithmVersions(String algorithmId) throws AlgorithmNotFoundException;

	/**
	 * Recupera a versao de um algoritmo.
	 * 
	 * @param algorithmId id do algoritmo a ser recuperado
	 * @param versionId id da versao a ser recuperado
	 * @return versão recuperada ou vazio se nao existir
	 * @throws AlgorithmNotFoundException caso o algoritmo não seja encontrado
	 */
	Optional<AlgorithmVersion> getAlgorithmVersion(String algorithmId, String versionId)
			throws AlgorithmNotFoundException;
	
	/** Verifica se existe um algoritmo com este ID.
	 * @param algorithmId id do algoritmo a ser validado.
	 * @return <b>true</b> se existe um algoritmo com este ID.
	 */
	boolean existsAlgorithm(String algorithmId);
	
	/** Verifica se existe uma versão para este algoritmo.
	 * @param algorithmId id do algoritmo a ser validado.
	 * @param versionId id da versão a ser validada.
	 * @return <b>true</b> se existe uma versão para este algoritmo. 
	 * @throws AlgorithmNotFoundException caso o algoritmo não seja encontrado
	 */
	boolean existsAlgorithmVersion(String algorithmId, String versionId)
			throws AlgorithmNotFoundException;
    
	/**
	 * Valida o identificador de uma versao.
	 * @param versionId versao a ser validada
	 * @return true se a versao for valida ou false se a versao nao for valida 
	 */
	boolean validateVersion(String versionId);

	/**
	 * Recupera a versao mais nova dentre as versoes informadas.
	 * 
	 * @param versionIds versoes do algoritmo
	 * @return a versao mais nova
	 */
	String getAlgorithmLatestVersion(List<String> versionIds);
}

package ibase.common.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;
import java.util.ServiceLoader;

/** Interface base dos adaptadores de servico, com as configuracoes e o usuario da requisicao.
 */
public interface ServiceAdapter {

	Properties SETTINGS = loadSettings();

	ThreadLocal<String> CURRENT_USER = new ThreadLocal<>();

	/** Recupera a implementacao do adaptador fornecida pela instalacao (META-INF/services).
	 * @param type interface do adaptador
	 * @param locale idioma da requisicao
	 * @return implementacao do adaptador
	 */
	static ServiceAdapter getInstance(Class<? extends ServiceAdapter> type, String locale) {
		return ServiceLoader.load(type).findFirst().orElseThrow();
	}

	/** Recupera uma configuracao; uma propriedade de sistema de mesmo nome tem precedencia.
	 * @param name nome da configuracao
	 * @return valor da configuracao ou null se nao existe
	 */
	static String getProperty(String name) {
		return System.getProperty(name, SETTINGS.getProperty(name));
	}

	/** Define o usuario da requisicao corrente; null remove o usuario.
	 * @param user usuario
	 */
	static void setCurrentUser(String user) {
		if (user == null) {
			CURRENT_USER.remove();
		} else {
			CURRENT_USER.set(user);
		}
	}

	private static Properties loadSettings() {
		Properties settings = new Properties();
		try (InputStream in = ServiceAdapter.class.getResourceAsStream("/service.properties")) {
			settings.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return settings;
	}
}

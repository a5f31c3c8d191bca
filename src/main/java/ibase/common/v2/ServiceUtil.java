package ibase.common.v2;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

/** Utilitarios comuns aos servicos REST.
 */
public class ServiceUtil {

	public static final Locale DEFAULT_LOCALE = new Locale("pt", "BR");

	/** Traduz chaves de um ResourceBundle em mensagens. */
	public interface Translator {
		String message(String key, Object... args);
	}

	/** Converte uma etiqueta como en-US ou pt_BR em Locale.
	 * @param localeString etiqueta do idioma
	 * @return o Locale, ou o padrao do servico (pt-BR) se a etiqueta e vazia
	 */
	public static Locale getLocale(String localeString) {
		if (localeString == null || localeString.isEmpty()) {
			return DEFAULT_LOCALE;
		}
		return Locale.forLanguageTag(localeString.replace('_', '-'));
	}

	public static Translator getTranslator(ResourceBundle bundle) {
		return (key, args) -> new MessageFormat(bundle.getString(key), bundle.getLocale()).format(args);
	}

	/** Registra a mensagem e constroi uma resposta com o status e a mensagem no corpo.
	 * @param status status da resposta
	 * @param logger logger do servico
	 * @param message mensagem de erro
	 * @return a resposta
	 */
	public static Response buildException(Status status, Logger logger, String message) {
		logger.warning(message);
		return Response.status(status).entity(message).type(MediaType.TEXT_PLAIN + ";charset=UTF-8").build();
	}

	/** Registra a mensagem e constroi uma resposta com o status e sem corpo.
	 * @param status status da resposta
	 * @param logger logger do servico
	 * @param message mensagem de erro
	 * @return a resposta
	 */
	public static Response buildExceptionWithoutMessage(Status status, Logger logger, String message) {
		logger.warning(message);
		return Response.status(status).build();
	}
}

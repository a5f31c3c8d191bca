/*
 * Implements the algorithm REST endpoints by turning each request into calls on an
 * AlgorithmServiceAdapter fetched per locale, then mapping the outcome to a JAX-RS Response. Found
 * entities become 200 OK, while adapter exceptions or empty Optionals become 404 responses built
 * by ServiceUtil, with text looked up in the locale's resource bundle. The download endpoints
 * return a StreamingOutput whose write runs only after the method has returned, so streams and FTP
 * connections opened beforehand are closed inside write. Path pieces taken from the request are
 * checked with isRelativeWithinBase before any path is built from them. The public endpoints set
 * the adapter's current user to admin and reset it to null in a finally block.
 */
package ibase.rest.api.algorithm.v2.impl;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import ibase.common.v2.ServiceAdapter;
import ibase.common.v2.ServiceUtil;
import ibase.rest.api.algorithm.v2.AlgorithmsApiService;
import ibase.rest.api.algorithm.v2.NotFoundException;
import ibase.rest.api.algorithm.v2.adapter.AlgorithmNotFoundException;
import ibase.rest.api.algorithm.v2.adapter.AlgorithmServiceAdapter;
import ibase.rest.api.algorithm.v2.adapter.VersionNotFoundException;
import ibase.rest.model.algorithm.v2.Algorithm;
import ibase.rest.model.algorithm.v2.AlgorithmConfiguration;
import ibase.rest.model.algorithm.v2.AlgorithmDocumentation;
import ibase.rest.model.algorithm.v2.AlgorithmDocumentationSummary;
import ibase.rest.model.algorithm.v2.AlgorithmVersion;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.SecurityContext;
import javax.ws.rs.core.StreamingOutput;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPSClient;

public class AlgorithmsApiServiceImpl extends AlgorithmsApiService {

	/**
	 * Base name of the message bundle; every translated message in this class is looked up by key
	 * in it, for example "algorithms.id.not.found".
	 */
	public static final String RESOURCE_BUNDLE = "language.v2.AlgorithmsApi";
	
	/**
	 * Turns the request's locale string into a Locale through ServiceUtil and loads the bundle
	 * with this class's own class loader; it is called again for each message that is built.
	 */
	private ResourceBundle getBundle(String localeString) {
		Locale locale = ServiceUtil.getLocale(localeString);
		return ResourceBundle.getBundle(RESOURCE_BUNDLE, locale, this.getClass().getClassLoader());
	}

	private static final Logger logger = Logger.getLogger("AlgorithmsApi");

	/**
	 * A null name counts as acceptable, so callers only reject names that are present. The name is
	 * normalized first, so "a/./b" becomes "a/b" and passes, while "a/../../b" becomes "../b" and
	 * fails. A name with a root or an absolute form such as "/x" fails, and text the platform
	 * cannot parse as a path fails through InvalidPathException. Path.startsWith compares whole
	 * name elements, so "..x" is not treated as a parent step.
	 */
	private static boolean isRelativeWithinBase(String name) {
		if (name == null) {
			return true;
		}
		try {
			Path p = Paths.get(name).normalize();
			return p.getRoot() == null && !p.isAbsolute() && !p.startsWith("..");
		} catch (InvalidPathException e) {
			return false;
		}
	}

	/**
	 * Sends the id to the adapter unchecked; an empty Optional becomes a 404 whose message carries
	 * the requested id.
	 */
	@Override
	public Response algorithmsAlgorithmIdGet(String algorithmId, String locale, SecurityContext securityContext)
			throws NotFoundException {
		logger.info(ServiceUtil.getTranslator(this.getBundle(locale)).message("algorithms.id.get.info"));
		AlgorithmServiceAdapter service = (AlgorithmServiceAdapter) ServiceAdapter.getInstance(AlgorithmServiceAdapter.class, locale);
		Optional<Algorithm> algorithm = service.getAlgorithm(algorithmId);
		if(algorithm.isPresent()) {
			return Response.ok().entity(algorithm.get()).build();
		}
		return ServiceUtil.buildException(Status.NOT_FOUND,
				logger, ServiceUtil.getTranslator(this.getBundle(locale)).message("algorithms.id.not.found", algorithmId));
	}

	@Override
	public Response algorithmsAlgorithmIdVersionsGet(String algorithmId, String locale, SecurityContext securityContext)
			throws NotFoundException {
		logger.info(ServiceUtil.getTranslator(this.getBundle(locale)).message("algorithms.versions.get.info"));
		// Unlike the other id lookups in this class, a null or empty id is answered with 400
		// before the adapter is fetched.
		if (algorithmId == null || algorithmId.isEmpty()) {
			return ServiceUtil.buildException(Status.BAD_REQUEST,
					logger, ServiceUtil.getTranslator(this.getBundle(locale)).message("algorithms.id.empty", algorithmId));
		}
		AlgorithmServiceAdapter service = (AlgorithmServiceAdapter) ServiceAdapter.getInstance(AlgorithmServiceAdapter.class, locale);
		try {
			List<AlgorithmVersion> versions = service.getAlgorithmVersions(algorithmId);
			return Response.ok().entity(versions).build();
		} catch (AlgorithmNotFoundException e) {
			return ServiceUtil.buildException(Status.NOT_FOUND,
					logger, ServiceUtil.getTranslator(this.getBundle(locale)).message("algorithms.id.not.found", algorithmId));
		}
	}
	
	@Override
	public Response algorithmsAlgorithmIdVersionsVersionIdGet(String algorithmId, String versionId, String locale,
			SecurityContext securityContext) throws NotFoundException {
		logger.info(ServiceUtil.getTranslator(this.getBundle(locale)).message("algorithms.version.get.info"));
		AlgorithmServiceAdapter service = (AlgorithmServiceAdapter) ServiceAdapter.getInstance(AlgorithmServiceAdapter.class, locale);
		// The two misses are reported differently: an unknown algorithm arrives as
		// AlgorithmNotFoundException, and an unknown version as an empty Optional. The version
		// message takes versionId first, then algorithmId.
		try {
			Optional<AlgorithmVersion> version = service.getAlgorithmVersion(algorithmId, versionId);
			if (version.isPresent()) {
				return Response.ok().entity(version.get()).build();
			}
			return ServiceUtil.buildException(Status.NOT_FOUND,
					logger, ServiceUtil.getTranslator(this.getBundle(locale)).message("algorithms.id.version.id.not.found", versionId, algorithmId));
		} catch (AlgorithmNotFoundException e) {
			return ServiceUtil.buildException(Status.NOT_FOUND,
					logger, ServiceUtil.getTranslator(this.getBundle(locale)).message("algorithms.id.not.found", algorithmId));
		}
	}
	
	@Override
	public Response algorithmsAlgorithmIdVersionsVersionIdConfigurationGet(String algorithmId, String versionId,
			String locale, SecurityContext securityContext) throws NotFoundException {
		logger.info(ServiceUtil.getTranslator(this.getBundle(locale)).message("algorithms.version.configuration.get.info"));
		AlgorithmServiceAdapter service = (AlgorithmServiceAdapter) ServiceAdapter.getInstance(AlgorithmServiceAdapter.class, locale);
		// Here both an unknown algorithm and an unknown version arrive as exceptions, and each
		// maps to its own 404 message.
		try {
			AlgorithmConfiguration config = service.getAlgorithmConfiguration(algorithmId, versionId);
			return Response.ok().entity(config).build();
		} catch (AlgorithmNotFoundException e) {
			return ServiceUtil.buildException(Status.NOT_FOUND,
					logger, ServiceUtil.getTranslator(this.getBundle(locale)).message("algorithms.id.not.found", algorithmId));
		} catch (VersionNotFoundException e) {
			return ServiceUtil.buildException(Status.NOT_FOUND,
					logger, ServiceUtil.getTranslator(this.getBundle(locale)).message("algorithms.id.version.id.not.found", versionId, algorithmId));
		}
	}

	@Override
	public Response algorithmsGet(String name, String locale, SecurityContext securityContext) throws NotFoundException {
		logger.info(ServiceUtil.getTranslator(this.getBundle(locale)).message("algorithms.get.info"));
		AlgorithmServiceAdapter service = (AlgorithmServiceAdapter) ServiceAdapter.getInstance(AlgorithmServiceAdapter.class, locale);
		List<Algorithm> algorithms;
		// Builds a case-insensitive prefix filter: name "ab" matches "Abacus" because
		// "ABACUS".startsWith("AB") holds. When no name is given, a null predicate is passed
		// through as it is.
		if (name != null) {
			algorithms = service.getAlgorithms(a -> a.getName().toUpperCase().startsWith(name.toUpperCase()));
		} else {
			algorithms = service.getAlgorithms(null);
		}
		return Response.ok().entity(algorithms).build();
	}
	
	@Override
	public Response algorithmsToolsGet(String locale, String path, SecurityContext securityContext)
			throws NotFoundException {
		// A null path gives 400. The containment check comes next, so no FTP connection is opened
		// for a rejected path.
		if (path == null) {
			return ServiceUtil.buildException(Status.BAD_REQUEST,
					logger, ServiceUtil.getTranslator(this.getBundle(locale)).message("algorithms.path.empty", path));
		}
		// Absolute paths and paths that climb above the FTP base are refused with a fixed message,
		// without a bundle lookup.
		if (!isRelativeWithinBase(path)) {
			return ServiceUtil.buildExceptionWithoutMessage(Status.BAD_REQUEST, logger,
					"Caminho de ferramenta fora da pasta do FTP: " + path);
		}
	
		// FTPS is used only when the property equals "true", ignoring case; a missing property
		// means plain FTP.
		boolean isSSL = "true".equalsIgnoreCase(ServiceAdapter.getProperty("ftp.SSL.enabled"));
		final FTPClient ftpClient = isSSL ? new FTPSClient() : new FTPClient();

		try {
			// Connects before any FTPS options or login. The port property is parsed as a decimal
			// int.
			ftpClient.connect(ServiceAdapter.getProperty("ftp.host"),
					Integer.parseInt(ServiceAdapter.getProperty("ftp.port")));

			// For FTPS, the AUTH value is applied only when configured. When ftp.SSL.private is
			// "true", PBSZ 0 followed by PROT P asks the server to protect the data channel as
			// well as the control channel.
			if (isSSL) {
				if (ServiceAdapter.getProperty("ftp.SSL.auth") != null) {
					((FTPSClient) ftpClient).setAuthValue(ServiceAdapter.getProperty("ftp.SSL.auth"));
				}
				if ("true".equalsIgnoreCase(ServiceAdapter.getProperty("ftp.SSL.private"))) {
					((FTPSClient) ftpClient).execPBSZ(0);
					((FTPSClient) ftpClient).execPROT("P");
				}
			}

			// Passive mode is chosen before login and before any transfer, so the download's data
			// connection is opened from this side.
			if ("true".equalsIgnoreCase(ServiceAdapter.getProperty("ftp.passive"))) {
				ftpClient.enterLocalPassiveMode();
			}

			ftpClient.login(ServiceAdapter.getProperty("ftp.user"), ServiceAdapter.getProperty("ftp.password"));
			// Binary type keeps the tool's bytes unchanged in transit.
			ftpClient.setFileType(FTP.BINARY_FILE_TYPE);

			// retrieveFileStream gives null when the transfer cannot start. Raising an IOException
			// with the server's reply sends that case into the catch below, which disconnects and
			// returns 400.
			InputStream inputStream = ftpClient.retrieveFileStream(path);
			if (inputStream == null) {
				throw new IOException(ftpClient.getReplyString());
			}

			// The connection must outlive this method, so the streaming body copies the FTP stream
			// in 4096-byte chunks. Its finally closes the input and logs out and disconnects,
			// whether the copy succeeds or fails. The Content-Disposition name is the text after
			// the last '/', so "tools/x/app.tar" gives "app.tar", and a path with no slash is used
			// whole because lastIndexOf returns -1.
			StreamingOutput output = new StreamingOutput() {
				@Override
				public void write(OutputStream out) throws IOException, WebApplicationException {
					byte[] bytesArray = new byte[4096];
					int bytesRead = -1;

					try {
						while ((bytesRead = inputStream.read(bytesArray)) != -1) {
							out.write(bytesArray, 0, bytesRead);
						}

						out.flush();
						out.close();
					} finally {
						inputStream.close();
						try {
							if (ftpClient.isConnected()) {
								ftpClient.logout();
								ftpClient.disconnect();
							}
						} catch (IOException e) {
							logger.log(Level.SEVERE, "Erro no download de ferramentas", e);
						}
					}
				}
			};
			
			// logout e disconnect ao fim da escrita da stream
			return Response.ok(output)
			        .type("application/octet-stream")
			        .header("Content-Disposition", "filename=\"" + path.substring(path.lastIndexOf("/") + 1) + "\"")
			        .build();
			
		} catch (IOException ex) {
			// Any IOException raised before the body is handed off means write will never run, so
			// the connection is torn down here. Failures during teardown are only logged, and the
			// client gets 400.
			try {
				if (ftpClient.isConnected()) {
					ftpClient.logout();
					ftpClient.disconnect();
				} 
			} catch (IOException e) {
				logger.log(Level.SEVERE, "Erro no download de ferramentas", e);
			}
			return ServiceUtil.buildExceptionWithoutMessage(Status.BAD_REQUEST, logger, 
					"Algum erro genÃ©rico no download de ferramentas");
		}
	}

	/**
	 * The version is screened by the adapter's validateVersion rather than by
	 * isRelativeWithinBase, which checks only the algorithm and platform ids. The directory the
	 * adapter reports is then zipped on the fly.
	 */
	@Override
	public Response algorithmsAlgorithmIdVersionsVersionIdPlatformPlatformIdDownloadGet(String algorithmId,
			String versionId, String platformId, String locale, SecurityContext securityContext)
			throws NotFoundException {
		AlgorithmServiceAdapter service = (AlgorithmServiceAdapter) ServiceAdapter.getInstance(AlgorithmServiceAdapter.class, locale);
		if(!service.validateVersion(versionId)) {
			return ServiceUtil.buildException(Status.NOT_FOUND,
					logger, ServiceUtil.getTranslator(this.getBundle(locale)).message("algorithm.invalid.version", versionId));
		}
		if (!isRelativeWithinBase(algorithmId) || !isRelativeWithinBase(platformId)) {
			return ServiceUtil.buildException(Status.NOT_FOUND,
					logger, ServiceUtil.getTranslator(this.getBundle(locale)).message("algorithm.binary.not.found"));
		}
		String path = service.getAlgorithmDirPath(algorithmId, versionId, platformId);
		File file = new File(path);
		// Short-circuiting ensures list() is called only on an existing directory. An empty
		// directory is treated the same as a missing one and gives 404.
		if (!file.exists() || !file.isDirectory() || file.list().length == 0) {
			return ServiceUtil.buildException(Status.NOT_FOUND,
					logger, ServiceUtil.getTranslator(this.getBundle(locale)).message("algorithm.binary.not.found"));
		}
				
		// Walks the directory tree recursively and writes one zip entry per regular file.
		// Directories get no entries of their own, so empty subdirectories do not appear in the
		// archive. Each file is read fully into memory before it is written. An IOException is
		// printed and rethrown, which ends the walk and the response body.
		StreamingOutput output = new StreamingOutput() {
			
			public void write(OutputStream out) throws IOException, WebApplicationException {
				ZipOutputStream zos = new ZipOutputStream(out);
				
				final Path sourceDir = file.toPath();
				Files.walkFileTree(file.toPath(), new SimpleFileVisitor<Path>() {
					@Override
					public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
						try {
							// Entry names are relative to the platform directory, so
							// <dir>/bin/run.sh is stored as "bin/run.sh".
							Path targetFile = sourceDir.relativize(file);
							zos.putNextEntry(new ZipEntry(targetFile.toString()));
							byte[] bytes = Files.readAllBytes(file);
							zos.write(bytes, 0, bytes.length);
							zos.closeEntry();
						} catch (IOException ex) {
							System.err.println(ex);
							throw ex;
						}
						return FileVisitResult.CONTINUE;
					}
				});
				zos.close();
				out.flush();
			}
		};

		// The archive name joins the three ids with underscores: algorithm "a", version "v" and
		// platform "p" give "a_v_p.zip".
		return Response.ok(output).type("application/zip")
				.header("Content-Disposition",
						"filename=\"" + algorithmId + "_" + versionId + "_" + platformId + ".zip\"")
				.build();
	}

	/**
	 * Checks run in order: a null fileName gives 400, an invalid version gives 404, and an
	 * escaping algorithm id or file name gives 404. Only after that does the adapter resolve the
	 * documentation file path.
	 */
	@Override
	public Response algorithmsAlgorithmIdVersionsVersionIdDocumentationDownloadGet(String algorithmId, String versionId, String fileName, String locale, SecurityContext securityContext)
			throws NotFoundException {
		if (fileName == null) {
			return ServiceUtil.buildException(Status.BAD_REQUEST,
					logger, ServiceUtil.getTranslator(this.getBundle(locale)).message("algorithm.fileName.empty"));
		}
		
		AlgorithmServiceAdapter service = (AlgorithmServiceAdapter) ServiceAdapter.getInstance(AlgorithmServiceAdapter.class, locale);
		if(!service.validateVersion(versionId)) {
			return ServiceUtil.buildException(Status.NOT_FOUND,
					logger, ServiceUtil.getTranslator(this.getBundle(locale)).message("algorithm.invalid.version", versionId));
		}

		if (!isRelativeWithinBase(algorithmId) || !isRelativeWithinBase(fileName)) {
			return ServiceUtil.buildException(Status.NOT_FOUND,
					logger, ServiceUtil.getTranslator(this.getBundle(locale)).message("algorithm.doc.not.found"));
		}

		String path = service.getAlgorithmDocFilePath(algorithmId, versionId, fileName);
		
		try {
			File file = new File(path);
			// The stream is opened here rather than in write, so a missing file is reported as a
			// 404 before any response is built. The body's finally then closes it.
			InputStream is = new FileInputStream(file);
			StreamingOutput output = new StreamingOutput() {
				public void write(OutputStream out) throws IOException, WebApplicationException {
					byte[] buffer = new byte[1024];
					int length;
					try {
						while ((length = is.read(buffer)) != -1) {
							out.write(buffer, 0, length);
						}
						out.flush();
					} finally {
						is.close();
					}
				}
			};
			// probeContentType returns null for an unknown type, and the response then falls back
			// to application/octet-stream. The download name is the last element of the resolved
			// path.
			String mimeType = null;
			try {
				mimeType = Files.probeContentType(file.toPath());
			} catch (IOException e) {
				return ServiceUtil.buildException(Status.NOT_FOUND,
						logger, ServiceUtil.getTranslator(this.getBundle(locale)).message("algorithm.doc.not.found"));
			}
			return Response.ok(output)
					.type(mimeType != null ? mimeType : "application/octet-stream")
					.header("Content-Disposition", "filename=\"" + file.getName() + "\"")
					.build();
		} catch (FileNotFoundException e) {
			return ServiceUtil.buildException(Status.NOT_FOUND,
					logger, ServiceUtil.getTranslator(this.getBundle(locale)).message("algorithm.doc.not.found"));
		}
	}

	/**
	 * Lists documentation for every visible algorithm, since a null predicate applies no filter.
	 */
	@Override
	public Response algorithmsDocumentationGet(String locale, SecurityContext securityContext) {
		return getAlgorithmsDocumentation(null, locale);
	}

	/**
	 * Marker category, matched with List.contains, so the category string must equal this text
	 * exactly, including case.
	 */
	private static final String PUBLIC_CATEGORY = "Publico";

	/**
	 * For each algorithm, reads page.json of its last version. The "pt" object supplies the icon,
	 * name, Portuguese summary and authors, and the "en" summary is read only when "pt" exists. An
	 * algorithm whose file is missing, is a directory or fails to parse is left out of the list. A
	 * file without "pt" still yields an entry holding only the id and version.
	 */
	private Response getAlgorithmsDocumentation(Predicate<Algorithm> predicate, String locale) {
		AlgorithmServiceAdapter service = (AlgorithmServiceAdapter) ServiceAdapter.getInstance(AlgorithmServiceAdapter.class, locale);
		List<Algorithm> algorithms = service.getAlgorithms(predicate);

		List<AlgorithmDocumentation> responseList = new ArrayList<>();
		for (Algorithm algorithm : algorithms) {
			String algorithmId = algorithm.getId();
			String fileName = "page.json";
			String path = service.getAlgorithmLastVersionDocFilePath(algorithmId, fileName);

			AlgorithmDocumentation response = new AlgorithmDocumentation();
			response.setId(algorithmId);
			AlgorithmDocumentationSummary responseSummary = new AlgorithmDocumentationSummary();
			response.setVersion(algorithm.getLastVersion().getId());

			ObjectMapper mapper = new ObjectMapper();

			File algorithmDocFile = new File(path);
			if (algorithmDocFile.exists() && !algorithmDocFile.isDirectory()) {
				try{
					// Jackson maps JSON objects to Maps and arrays to Lists. The casts below
					// assume that pt and en are objects, that icon, name and summary are strings,
					// and that authors is a string array.
					Map<String, Object> map = mapper.readValue(algorithmDocFile, new TypeReference<Map<String,Object>>(){});
					Object ptLang = map.get("pt");
					if (ptLang != null) {
						Map<String, Object> mapPtLang = (Map<String, Object>) ptLang;

						Object icon = mapPtLang.get("icon");
						if(icon != null) {
							response.setIcon((String) icon);
						}
						Object name = mapPtLang.get("name");
						if(name != null) {
							response.setName((String) name);
						}
						Object ptSummary = mapPtLang.get("summary");
						if(ptSummary != null) {
							responseSummary.setPt((String) ptSummary);
						}

						Object enLang = map.get("en");
						if (enLang != null) {
							Map<String, Object> mapEnLang = (Map<String, Object>) enLang;
							Object enSummary = mapEnLang.get("summary");
							if(enSummary != null) {
								responseSummary.setEn((String) enSummary);
							}
						}						
						// The summary object is attached only inside the "pt" branch, so entries
						// without "pt" carry none.
						response.setSummary(responseSummary);
						
						Object owner = mapPtLang.get("authors");
						if(owner != null) {
							response.setOwner((List<String>) owner);
						}					
					}											
					// Added after a successful parse, whether or not "pt" was present.
					responseList.add(response);
				} catch (JsonParseException e) {
					// JsonParseException and JsonMappingException are subclasses of IOException,
					// so they must be caught before it. All three cases log the error and drop
					// this algorithm.
					logger.log(Level.SEVERE, "Erro no download de documenta\u00c3\u00a7\u00c3\u00a3o do algoritmo " + algorithmId, e);
				} catch (JsonMappingException e) {
					logger.log(Level.SEVERE, "Erro no download de documenta\u00c3\u00a7\u00c3\u00a3o do algoritmo " + algorithmId, e);
				} catch (IOException e) {
					logger.log(Level.SEVERE, "Erro no download de documenta\u00c3\u00a7\u00c3\u00a3o do algoritmo " + algorithmId, e);
				}
			}						
		}

		// Always 200 with a JSON array, which is empty when no documentation file could be read.
		return Response.ok(responseList)
				.type(MediaType.APPLICATION_JSON)
				.header("Content-Disposition", "filename=\"algorithms\"")
				.build();
	}

	@Override
	public Response algorithmsPublicDocumentationGet(String locale, SecurityContext securityContext) {
		// Adapter calls run as admin, and the finally resets the current user to null even if
		// building the list throws. Only algorithms in the public category are kept.
		ServiceAdapter.setCurrentUser("admin");
		try {
			return getAlgorithmsDocumentation(a -> a.getCategories().contains(PUBLIC_CATEGORY), locale);
		} finally {
			ServiceAdapter.setCurrentUser(null);
		}
	}

	/**
	 * Looks the algorithm up as admin and serves a file only from its last version. Every check of
	 * the delegated download, such as version validation and path containment, still applies.
	 */
	@Override
	public Response algorithmsPublicAlgorithmIdDocumentationDownloadGet(String algorithmId, String fileName,
			String locale, SecurityContext securityContext) throws NotFoundException {
		try {
			ServiceAdapter.setCurrentUser("admin");
			AlgorithmServiceAdapter service = (AlgorithmServiceAdapter) ServiceAdapter.getInstance(AlgorithmServiceAdapter.class, locale);

			Optional<Algorithm> algorithm = service.getAlgorithm(algorithmId);
			if (!algorithm.isPresent()) {
				return ServiceUtil.buildException(Status.NOT_FOUND,
						logger, ServiceUtil.getTranslator(this.getBundle(locale)).message("algorithms.id.not.found", algorithmId));
			}

			AlgorithmVersion lastVersion = algorithm.get().getLastVersion();
			// A non-public algorithm gets the same 404 message as a missing one, so a client sees
			// the two cases alike.
			if (algorithm.get().getCategories().contains(PUBLIC_CATEGORY)) {
				return algorithmsAlgorithmIdVersionsVersionIdDocumentationDownloadGet(algorithmId, lastVersion.getId(), fileName, locale, securityContext);
			} else {
				return ServiceUtil.buildException(Status.NOT_FOUND,
						logger, ServiceUtil.getTranslator(this.getBundle(locale)).message("algorithms.id.not.found", algorithmId));
			}
		} finally {
			// Resets the user in every exit path, including the early 404 return above.
			ServiceAdapter.setCurrentUser(null);
		}
	}
}

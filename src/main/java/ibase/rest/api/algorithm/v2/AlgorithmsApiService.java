/*
 * Abstract contract behind AlgorithmsApi, with one method per endpoint. Each method takes the
 * arguments the resource bound, in the same order, and returns the finished Response, so an
 * implementation decides status, body and media type. Only the two documentation listings cannot
 * throw NotFoundException; they must report failures through the Response.
 */
package ibase.rest.api.algorithm.v2;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.SecurityContext;

public abstract class AlgorithmsApiService {
  public abstract Response algorithmsAlgorithmIdGet(String algorithmId, String locale, SecurityContext securityContext) throws NotFoundException;
  public abstract Response algorithmsAlgorithmIdVersionsGet(String algorithmId, String locale, SecurityContext securityContext) throws NotFoundException;
  public abstract Response algorithmsAlgorithmIdVersionsVersionIdGet(String algorithmId, String versionId, String locale, SecurityContext securityContext) throws NotFoundException;
  public abstract Response algorithmsAlgorithmIdVersionsVersionIdConfigurationGet(String algorithmId, String versionId, String locale, SecurityContext securityContext) throws NotFoundException;
  public abstract Response algorithmsAlgorithmIdVersionsVersionIdPlatformPlatformIdDownloadGet(String algorithmId, String versionId, String platformId, String locale, SecurityContext securityContext) throws NotFoundException;
  public abstract Response algorithmsAlgorithmIdVersionsVersionIdDocumentationDownloadGet(String algorithmId, String versionId, String fileName, String locale, SecurityContext securityContext) throws NotFoundException;
  public abstract Response algorithmsGet(String name, String locale, SecurityContext securityContext) throws NotFoundException;
  /**
   * locale comes before path here, the reverse of the trailing locale in every other method, and
   * AlgorithmsApi passes them in exactly this order.
   */
  public abstract Response algorithmsToolsGet(String locale, String path, SecurityContext securityContext) throws NotFoundException;
  public abstract Response algorithmsDocumentationGet(String locale, SecurityContext securityContext);
  public abstract Response algorithmsPublicDocumentationGet(String locale, SecurityContext securityContext);
  /**
   * Takes no versionId; the implementation chooses which version's documentation file is served.
   */
  public abstract Response algorithmsPublicAlgorithmIdDocumentationDownloadGet(String algorithmId, String fileName, String locale, SecurityContext securityContext) throws NotFoundException;
}

/*
 * Exposes the algorithm repository over REST under /algorithms. Each GET method binds its path
 * segments, query parameters, the optional locale header and the security context, and passes them
 * in the same order to one AlgorithmsApiService. It returns that service's Response untouched. The
 * class keeps no state besides that delegate, so status codes, bodies, media types and headers all
 * come from the service. The download methods declare no media type and leave it to the returned
 * Response; the tests expect a zip, an HTML page or an octet stream.
 */
package ibase.rest.api.algorithm.v2;

import ibase.rest.api.algorithm.v2.factories.AlgorithmsApiServiceFactory;
import ibase.rest.model.algorithm.v2.Algorithm;
import ibase.rest.model.algorithm.v2.AlgorithmConfiguration;
import ibase.rest.model.algorithm.v2.AlgorithmDocumentation;
import ibase.rest.model.algorithm.v2.AlgorithmVersion;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.SecurityContext;

@Path("/algorithms")
@Api(description = "the algorithms API")
public class AlgorithmsApi {
  /**
   * Fetched from the factory whenever this resource class is instantiated; every endpoint forwards
   * to it.
   */
  private final AlgorithmsApiService delegate = AlgorithmsApiServiceFactory.getAlgorithmsApi();

  /**
   * The name query parameter may be absent, giving the full list. The tests expect it to match as
   * a case-insensitive prefix, so name=kRI returns only the algorithm named Krigagem.
   */
  @GET
  @Produces({ "application/json" })
  @ApiOperation(value = "Lists the algorithms, optionally by name prefix.", response = Algorithm.class, responseContainer = "List")
  public Response algorithmsGet(@QueryParam("name") String name, @HeaderParam("locale") String locale,
      @Context SecurityContext securityContext) throws NotFoundException {
    return delegate.algorithmsGet(name, locale, securityContext);
  }

  /**
   * For an unknown algorithmId the tests expect 404 with a message such as "Algorithm nada not
   * found." for locale en-US.
   */
  @GET
  @Path("/{algorithmId}")
  @Produces({ "application/json" })
  @ApiOperation(value = "Gets an algorithm.", response = Algorithm.class)
  public Response algorithmsAlgorithmIdGet(@PathParam("algorithmId") String algorithmId,
      @HeaderParam("locale") String locale, @Context SecurityContext securityContext) throws NotFoundException {
    return delegate.algorithmsAlgorithmIdGet(algorithmId, locale, securityContext);
  }

  @GET
  @Path("/{algorithmId}/versions")
  @Produces({ "application/json" })
  @ApiOperation(value = "Lists the versions of an algorithm.", response = AlgorithmVersion.class, responseContainer = "List")
  public Response algorithmsAlgorithmIdVersionsGet(@PathParam("algorithmId") String algorithmId,
      @HeaderParam("locale") String locale, @Context SecurityContext securityContext) throws NotFoundException {
    return delegate.algorithmsAlgorithmIdVersionsGet(algorithmId, locale, securityContext);
  }

  @GET
  @Path("/{algorithmId}/versions/{versionId}")
  @Produces({ "application/json" })
  @ApiOperation(value = "Gets a version of an algorithm.", response = AlgorithmVersion.class)
  public Response algorithmsAlgorithmIdVersionsVersionIdGet(@PathParam("algorithmId") String algorithmId,
      @PathParam("versionId") String versionId, @HeaderParam("locale") String locale,
      @Context SecurityContext securityContext) throws NotFoundException {
    return delegate.algorithmsAlgorithmIdVersionsVersionIdGet(algorithmId, versionId, locale, securityContext);
  }

  @GET
  @Path("/{algorithmId}/versions/{versionId}/configuration")
  @Produces({ "application/json" })
  @ApiOperation(value = "Gets the configuration of an algorithm version.", response = AlgorithmConfiguration.class)
  public Response algorithmsAlgorithmIdVersionsVersionIdConfigurationGet(@PathParam("algorithmId") String algorithmId,
      @PathParam("versionId") String versionId, @HeaderParam("locale") String locale,
      @Context SecurityContext securityContext) throws NotFoundException {
    return delegate.algorithmsAlgorithmIdVersionsVersionIdConfigurationGet(algorithmId, versionId, locale, securityContext);
  }

  @GET
  @Path("/{algorithmId}/versions/{versionId}/platform/{platformId}/download")
  @ApiOperation(value = "Downloads the files of an algorithm version for a platform, as a zip.")
  public Response algorithmsAlgorithmIdVersionsVersionIdPlatformPlatformIdDownloadGet(
      @PathParam("algorithmId") String algorithmId, @PathParam("versionId") String versionId,
      @PathParam("platformId") String platformId, @HeaderParam("locale") String locale,
      @Context SecurityContext securityContext) throws NotFoundException {
    return delegate.algorithmsAlgorithmIdVersionsVersionIdPlatformPlatformIdDownloadGet(algorithmId, versionId,
        platformId, locale, securityContext);
  }

  /**
   * fileName is a query parameter, not a path segment; when it is missing the tests expect 400
   * with "The file name (fileName) is missing.".
   */
  @GET
  @Path("/{algorithmId}/versions/{versionId}/documentation/download")
  @ApiOperation(value = "Downloads a documentation file of an algorithm version.")
  public Response algorithmsAlgorithmIdVersionsVersionIdDocumentationDownloadGet(
      @PathParam("algorithmId") String algorithmId, @PathParam("versionId") String versionId,
      @QueryParam("fileName") String fileName, @HeaderParam("locale") String locale,
      @Context SecurityContext securityContext) throws NotFoundException {
    return delegate.algorithmsAlgorithmIdVersionsVersionIdDocumentationDownloadGet(algorithmId, versionId, fileName,
        locale, securityContext);
  }

  /**
   * Unlike the other methods, locale comes before path both here and in the delegate call, so the
   * two strings must keep this order. JAX-RS prefers the literal /tools over the /{algorithmId}
   * template, so this request never reaches algorithmsAlgorithmIdGet. The tests expect 400 for a
   * missing parameter, an absolute path, an absent file or an unreachable FTP server.
   */
  @GET
  @Path("/tools")
  @ApiOperation(value = "Downloads a tool from the FTP server.")
  public Response algorithmsToolsGet(@HeaderParam("locale") String locale, @QueryParam("path") String path,
      @Context SecurityContext securityContext) throws NotFoundException {
    return delegate.algorithmsToolsGet(locale, path, securityContext);
  }

  /**
   * Neither documentation listing declares NotFoundException, so the delegate must express every
   * outcome through the Response.
   */
  @GET
  @Path("/documentation")
  @Produces({ "application/json" })
  @ApiOperation(value = "Lists the documentation summaries of the algorithms.", response = AlgorithmDocumentation.class, responseContainer = "List")
  public Response algorithmsDocumentationGet(@HeaderParam("locale") String locale,
      @Context SecurityContext securityContext) {
    return delegate.algorithmsDocumentationGet(locale, securityContext);
  }

  @GET
  @Path("/public/documentation")
  @Produces({ "application/json" })
  @ApiOperation(value = "Lists the documentation summaries of the public algorithms.", response = AlgorithmDocumentation.class, responseContainer = "List")
  public Response algorithmsPublicDocumentationGet(@HeaderParam("locale") String locale,
      @Context SecurityContext securityContext) {
    return delegate.algorithmsPublicDocumentationGet(locale, securityContext);
  }

  /**
   * No versionId is taken; the delegate picks the version itself. A non-public algorithm gets the
   * same 404 message as one that does not exist.
   */
  @GET
  @Path("/public/{algorithmId}/documentation/download")
  @ApiOperation(value = "Downloads a documentation file of the last version of a public algorithm.")
  public Response algorithmsPublicAlgorithmIdDocumentationDownloadGet(@PathParam("algorithmId") String algorithmId,
      @QueryParam("fileName") String fileName, @HeaderParam("locale") String locale,
      @Context SecurityContext securityContext) throws NotFoundException {
    return delegate.algorithmsPublicAlgorithmIdDocumentationDownloadGet(algorithmId, fileName, locale,
        securityContext);
  }
}

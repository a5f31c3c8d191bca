/*
 * Runs the algorithms endpoints in JerseyTest's in-process server and checks them end to end
 * against the stub repository folder. configure sets algorithms.dir before registering the
 * package's resources, and ServiceAdapter.getProperty lets that system property override
 * service.properties. Each test sends GETs through get, with or without a locale header, then
 * checks status, body text, JSON fields, media types and headers. The FTP test starts an embedded
 * FtpServer on a free local port and hands its settings over the same way.
 */
package ibase.rest.api.algorithm.v2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.ws.rs.core.Application;
import javax.ws.rs.core.Response;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.test.JerseyTest;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class AlgorithmsApiTest extends JerseyTest {

  @Override
  protected Application configure() {
    // System properties are global to the JVM, so this value stays set for every test. The
    // relative path resolves against the working directory, so the tests must run from the folder
    // that holds stubs.
    System.setProperty("algorithms.dir", "stubs/algorithms");
    return new ResourceConfig().packages("ibase.rest.api.algorithm.v2");
  }

  /**
   * Paths carry no leading slash so that URI.resolve keeps the base path. A null locale removes
   * the header, as JAX-RS header does for null values, so the request sends no locale at all.
   */
  private Response get(String path, String locale) {
    return client().target(getBaseUri().resolve(path)).request().header("locale", locale).get();
  }

  /**
   * Checks the status before reading the body, so a wrong status is reported as such instead of as
   * a mismatched message.
   */
  private String text(Response response, int status) {
    assertEquals(status, response.getStatus());
    return response.readEntity(String.class);
  }

  private JsonNode json(String path) throws Exception {
    return new ObjectMapper().readTree(text(get(path, null), 200));
  }

  @Test
  public void missingPathIsBadRequestInEachLanguage() {
    // The same missing parameter yields different text for each locale, so the message language
    // follows the locale header.
    assertEquals("The tool path (path) is missing.", text(get("algorithms/tools", "en-US"), 400));
    assertEquals("O caminho da ferramenta (path) não foi informado.", text(get("algorithms/tools", "pt-BR"), 400));
  }

  @Test
  public void missingFileNameIsBadRequest() {
    assertEquals("The file name (fileName) is missing.",
        text(get("algorithms/a/versions/1.0.0/documentation/download", "en-US"), 400));
  }

  @Test
  public void listsAlgorithmsByNamePrefix() throws Exception {
    // Without a filter both stub algorithms come back, simulador second. kRI selecting Krigagem
    // shows that the prefix match ignores case.
    JsonNode all = json("algorithms");
    assertEquals(2, all.size());
    assertEquals("simulador", all.get(1).get("id").asText());
    JsonNode filtered = json("algorithms?name=kRI");
    assertEquals(1, filtered.size());
    assertEquals("Krigagem", filtered.get(0).get("name").asText());
  }

  @Test
  public void getsAlgorithmWithLastVersion() throws Exception {
    JsonNode algorithm = json("algorithms/krigagem");
    // Choosing 1.10.0 over 1.9.0, which also exists, needs each dotted part compared as a number;
    // as text, "1.9.0" sorts after "1.10.0" because '9' is greater than '1'.
    assertEquals("1.10.0", algorithm.at("/lastVersion/id").asText());
    assertEquals("Publico", algorithm.at("/categories/0").asText());
    assertEquals("Algorithm nada not found.", text(get("algorithms/nada", "en-US"), 404));
  }

  @Test
  public void listsAndGetsVersions() throws Exception {
    assertEquals("1.10.0", json("algorithms/krigagem/versions").at("/1/id").asText());
    assertEquals("1.9.0", json("algorithms/krigagem/versions/1.9.0").get("id").asText());
    assertEquals(404, get("algorithms/nada/versions", null).getStatus());
    assertEquals("Version 2.0.0 of algorithm krigagem not found.",
        text(get("algorithms/krigagem/versions/2.0.0", "en-US"), 404));
  }

  @Test
  public void getsConfigurationWithParametersAndLoaders() throws Exception {
    JsonNode configuration = json("algorithms/krigagem/versions/1.10.0/configuration");
    assertEquals("TABLE", configuration.at("/parameters/1/type").asText());
    assertEquals("DOUBLE", configuration.at("/parameters/1/columns/0/type").asText());
    assertEquals("entrada", configuration.at("/parametersLoaders/0/inputParameterNames/0").asText());
    // An unknown version and an unknown algorithm both give 404 here, with no locale sent.
    assertEquals(404, get("algorithms/krigagem/versions/3.0/configuration", null).getStatus());
    assertEquals(404, get("algorithms/nada/versions/1.0.0/configuration", null).getStatus());
  }

  @Test
  public void downloadsPlatformAsZip() throws Exception {
    Response response = get("algorithms/krigagem/versions/1.10.0/platform/Linux64/download", null);
    assertEquals("application/zip", response.getMediaType().toString());
    Set<String> entries = new HashSet<>();
    try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(response.readEntity(byte[].class)))) {
      for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
        entries.add(entry.getName());
      }
    }
    assertEquals(Set.of("krigagem.sh", "lib/krigagem.txt"), entries);
    // A version that is not dotted numbers gets 404 with an "Invalid version" message, not the
    // plain not-found text.
    assertEquals("Invalid version: 1.x.", text(get("algorithms/krigagem/versions/1.x/platform/Linux64/download", "en-US"), 404));
    assertEquals(404, get("algorithms/krigagem/versions/1.10.0/platform/Win64/download", null).getStatus());
    // The %2F escapes keep the value one path segment. The decoded platformId climbs back into
    // bin/Linux64, and it must still give 404.
    assertEquals(404, get("algorithms/krigagem/versions/1.10.0/platform/..%2F..%2F1.10.0%2Fbin%2FLinux64/download", null).getStatus());
  }

  @Test
  public void downloadsDocumentationFile() {
    Response response = get("algorithms/krigagem/versions/1.10.0/documentation/download?fileName=index.html", null);
    assertEquals("text/html", response.getMediaType().toString());
    assertEquals("<html>", text(response, 200).substring(0, 6));
    assertEquals(404, get("algorithms/krigagem/versions/1.10.0/documentation/download?fileName=nada.html", null).getStatus());
    // A fileName leading out of the html folder to the version's configuration.json must give 404,
    // just like a missing file.
    assertEquals(404, get("algorithms/krigagem/versions/1.10.0/documentation/download?fileName=../configuration.json", null).getStatus());
  }

  @Test
  public void summarizesDocumentationOfAllAndOfPublicAlgorithms() throws Exception {
    assertEquals("filename=\"algorithms\"", get("algorithms/documentation", null).getHeaderString("Content-Disposition"));
    JsonNode all = json("algorithms/documentation");
    assertEquals(2, all.size());
    JsonNode krigagem = all.get(0);
    assertEquals("1.10.0", krigagem.get("version").asText());
    assertEquals("krigagem.png", krigagem.get("icon").asText());
    assertEquals("Interpolates values by ordinary kriging.", krigagem.at("/summary/en").asText());
    assertEquals("Bruno Lima", krigagem.at("/owner/1").asText());
    JsonNode publics = json("algorithms/public/documentation");
    assertEquals(1, publics.size());
    assertEquals("krigagem", publics.get(0).get("id").asText());
  }

  @Test
  public void downloadsPublicDocumentationOnlyOfPublicAlgorithms() throws Exception {
    assertEquals("Krigagem", json("algorithms/public/krigagem/documentation/download?fileName=page.json").at("/pt/name").asText());
    // A non-public algorithm gets the same not-found message as an absent one.
    assertEquals("Algorithm simulador not found.", text(get("algorithms/public/simulador/documentation/download?fileName=page.json", "en-US"), 404));
  }

  @Test
  public void downloadsToolFromFtpServer(@TempDir Path home) throws Exception {
    // Every even byte is a newline, and odd indexes wrap when cast (301 gives 45). Any line-ending
    // conversion during transfer would change the content and fail assertArrayEquals.
    byte[] tool = new byte[600];
    for (int i = 0; i < tool.length; i++) {
      tool[i] = (byte) (i % 2 == 0 ? '\n' : i);
    }
    Files.createDirectory(home.resolve("tools"));
    Files.write(home.resolve("tools/a.bin"), tool);
    int port;
    // Binding port 0 lets the system pick a free port, which is released when the socket closes so
    // the FTP listener can bind it.
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    FtpServerFactory factory = new FtpServerFactory();
    ListenerFactory listener = new ListenerFactory();
    listener.setServerAddress("localhost");
    listener.setPort(port);
    factory.addListener("default", listener.createListener());
    BaseUser user = new BaseUser();
    user.setName("ferramentas");
    user.setPassword("segredo");
    user.setHomeDirectory(home.toString());
    factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
    factory.getUserManager().save(user);
    FtpServer server = factory.createServer();
    server.start();
    // Set after the server starts; like algorithms.dir, these settings stay set for the rest of
    // the JVM.
    System.setProperty("ftp.port", String.valueOf(port));
    System.setProperty("ftp.user", "ferramentas");
    System.setProperty("ftp.password", "segredo");
    try {
      Response response = get("algorithms/tools?path=tools/a.bin", null);
      assertEquals(200, response.getStatus());
      assertEquals("application/octet-stream", response.getMediaType().toString());
      assertEquals("filename=\"a.bin\"", response.getHeaderString("Content-Disposition"));
      assertArrayEquals(tool, response.readEntity(byte[].class));
      // A path with a leading slash gets 400, even though the same file is served for tools/a.bin.
      assertEquals(400, get("algorithms/tools?path=/tools/a.bin", null).getStatus());
      Response missing = get("algorithms/tools?path=tools/nada.bin", null);
      assertEquals(400, missing.getStatus());
      // A missing file gives 400 with no body at all, unlike the missing-parameter case, which
      // sends a message.
      assertFalse(missing.hasEntity());
    } finally {
      // Stopping in finally keeps the server from outliving a failed assertion and holding the
      // port.
      server.stop();
    }
    // With the server stopped the FTP connection fails, and that also ends as 400 with no body.
    Response stopped = get("algorithms/tools?path=tools/a.bin", null);
    assertEquals(400, stopped.getStatus());
    assertFalse(stopped.hasEntity());
  }
}

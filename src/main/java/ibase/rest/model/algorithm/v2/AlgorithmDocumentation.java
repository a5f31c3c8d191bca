/*
 * JSON model of one entry in the documentation listings: id, documented version, icon, name, a
 * summary per language and the authors. Every field starts null and has a chaining setter that
 * returns this, a getter and a plain setter.
 */
package ibase.rest.model.algorithm.v2;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "The documentation summary of an algorithm.")
public class AlgorithmDocumentation {
  private String id = null;
  /**
   * Holds a version ID string, not an AlgorithmVersion object; for krigagem the tests expect its
   * last version, 1.10.0.
   */
  private String version = null;
  /**
   * A plain string such as a file name (krigagem.png in the tests), not image data.
   */
  private String icon = null;
  private String name = null;
  /**
   * A nested object, so the JSON carries summary.pt and summary.en instead of a single text.
   */
  private AlgorithmDocumentationSummary summary = null;
  /**
   * A list despite the singular name: it holds one entry per author, which clients read by index.
   */
  private List<String> owner = null;

  public AlgorithmDocumentation id(String id) {
    this.id = id;
    return this;
  }

  @ApiModelProperty(value = "The algorithm ID.")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public AlgorithmDocumentation version(String version) {
    this.version = version;
    return this;
  }

  @ApiModelProperty(value = "The ID of the documented version.")
  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public AlgorithmDocumentation icon(String icon) {
    this.icon = icon;
    return this;
  }

  @ApiModelProperty(value = "The algorithm icon.")
  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public AlgorithmDocumentation name(String name) {
    this.name = name;
    return this;
  }

  @ApiModelProperty(value = "The algorithm name.")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public AlgorithmDocumentation summary(AlgorithmDocumentationSummary summary) {
    this.summary = summary;
    return this;
  }

  @ApiModelProperty(value = "The summary in each language.")
  public AlgorithmDocumentationSummary getSummary() {
    return summary;
  }

  public void setSummary(AlgorithmDocumentationSummary summary) {
    this.summary = summary;
  }

  public AlgorithmDocumentation owner(List<String> owner) {
    this.owner = owner;
    return this;
  }

  @ApiModelProperty(value = "The authors of the algorithm.")
  public List<String> getOwner() {
    return owner;
  }

  public void setOwner(List<String> owner) {
    this.owner = owner;
  }
}

/*
 * JSON model of one repository algorithm: its id, display name, category list and last version.
 * Each field starts null and has a chaining setter that returns this for building instances, plus
 * a getter and plain setter for Jackson. The @ApiModelProperty texts on the getters document the
 * fields in the Swagger description.
 */
package ibase.rest.model.algorithm.v2;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "An algorithm of the repository.")
public class Algorithm {
  private String id = null;
  private String name = null;
  /**
   * The list passed in is stored as given, not copied, so later changes by the caller show up in
   * the serialized JSON.
   */
  private List<String> categories = null;
  private AlgorithmVersion lastVersion = null;

  public Algorithm id(String id) {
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

  public Algorithm name(String name) {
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

  public Algorithm categories(List<String> categories) {
    this.categories = categories;
    return this;
  }

  @ApiModelProperty(value = "The categories of the algorithm.")
  public List<String> getCategories() {
    return categories;
  }

  public void setCategories(List<String> categories) {
    this.categories = categories;
  }

  public Algorithm lastVersion(AlgorithmVersion lastVersion) {
    this.lastVersion = lastVersion;
    return this;
  }

  @ApiModelProperty(value = "The last version of the algorithm.")
  public AlgorithmVersion getLastVersion() {
    return lastVersion;
  }

  public void setLastVersion(AlgorithmVersion lastVersion) {
    this.lastVersion = lastVersion;
  }
}

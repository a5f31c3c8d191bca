/*
 * JSON model with one summary text per language and exactly two slots, pt and en, so no other
 * language has a field; each slot has a chaining setter, getter and plain setter.
 */
package ibase.rest.model.algorithm.v2;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "The summary of an algorithm in each language.")
public class AlgorithmDocumentationSummary {
  private String pt = null;
  private String en = null;

  public AlgorithmDocumentationSummary pt(String pt) {
    this.pt = pt;
    return this;
  }

  @ApiModelProperty(value = "The summary in Portuguese.")
  public String getPt() {
    return pt;
  }

  public void setPt(String pt) {
    this.pt = pt;
  }

  public AlgorithmDocumentationSummary en(String en) {
    this.en = en;
    return this;
  }

  @ApiModelProperty(value = "The summary in English.")
  public String getEn() {
    return en;
  }

  public void setEn(String en) {
    this.en = en;
  }
}

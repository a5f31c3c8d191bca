/*
 * Holds one AlgorithmsApiServiceImpl, created when the class initializes, and hands that same
 * instance to every caller of getAlgorithmsApi.
 */
package ibase.rest.api.algorithm.v2.factories;

import ibase.rest.api.algorithm.v2.AlgorithmsApiService;
import ibase.rest.api.algorithm.v2.impl.AlgorithmsApiServiceImpl;

public class AlgorithmsApiServiceFactory {
   private final static AlgorithmsApiService service = new AlgorithmsApiServiceImpl();

   public static AlgorithmsApiService getAlgorithmsApi() {
      return service;
   }
}

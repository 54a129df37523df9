// Hand-written in place of the data binding compiler's variable ids; the layouts bind no
// variables, so only _all (0) exists, as DataBinderMapperImpl.convertBrIdToString names it.
package com.csxm.fortunecallshow;

public class BR {
  public static final int _all = 0;
}

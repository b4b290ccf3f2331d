/*
 * Keeps an empty HashMap per instance, and its private getTableInfo returns null for any table
 * name.
 */
package com.norvitor.util;

import java.util.HashMap;

import org.apache.xerces.dom.DocumentImpl;

public class EPTableMetaMgr {
  private HashMap hmTable ;

  public EPTableMetaMgr(){
    hmTable = new HashMap();
  }

  private DocumentImpl getTableInfo(String sTable){
    return null;
  }
}

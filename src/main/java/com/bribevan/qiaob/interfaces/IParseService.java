/*
 * Declares a parser that reads an InputStream into a string-keyed HashMap and may throw.
 */
package com.bribevan.qiaob.interfaces;

import java.io.InputStream;
import java.util.HashMap;

public interface IParseService {
    HashMap<String, String> parseAppVersion(InputStream is) throws Exception;
}

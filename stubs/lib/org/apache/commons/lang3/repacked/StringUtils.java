/* Stand-in for a repackaged commons-lang3: hands every call on to org.apache.commons.lang3.StringUtils. */
package org.apache.commons.lang3.repacked;

public class StringUtils extends org.apache.commons.lang3.StringUtils {
}

package no.cysato.utils

import java.io.File

/** Appends a separator if the `StringBuilder` is non-empty and doesn't end with the separator.
 *
 *  @param separator The separator to append.
 *  If the `StringBuilder` is non-empty and doesn't end with the `separator`, the `separator` is appended.
 */
fun StringBuilder.appendSeparator(separator: String) {
    // On an empty builder nothing is appended, so the result never starts with the separator; "a"
    // with "," becomes "a,", while "a," stays as is.
    if (this.isNotEmpty() && !this.endsWith(separator)) {
        this.append(separator)
    }
}

/** Appends a file path to the `StringBuilder`.
 *
 * @param pathPart The file path part to append.
 * If the `StringBuilder` doesn't end with a separator and the `pathPart` doesn't start with a separator,
 * the separator is appended. If the `StringBuilder` ends with a separator and the `pathPart` starts with a separator,
 * the last character of the `StringBuilder` is removed.
 */
fun StringBuilder.appendFilePath(pathPart: String) {
    val endsWithSeparator = this.endsWith(File.separatorChar)
    val startsWithSeparator = pathPart.startsWith(File.separatorChar)

    // An empty builder counts as not ending with a separator, so "" plus "b" gives "/b" where the
    // separator is '/'.
    if (!endsWithSeparator && !startsWithSeparator) {
        this.append(File.separatorChar)
    } else if (endsWithSeparator && startsWithSeparator) {
        // Exactly one separator is dropped: "a/" plus "/b" gives "a/b", but "a//" plus "/b" gives
        // "a//b".
        this.deleteCharAt(this.length - 1)
    }
    this.append(pathPart)
}

/** Checks if the `StringBuilder` is empty.
 *
 * @return `true` if the `StringBuilder` is empty (length is 0), `false` otherwise.
 */
fun StringBuilder.isEmpty(): Boolean {
    return this.length == 0
}

/** Checks if the `StringBuilder` is non-empty.
 *
 * @return `true` if the `StringBuilder` is non-empty (length is not 0), `false` otherwise.
 */
fun StringBuilder.isNotEmpty(): Boolean {
    return this.length != 0
}

/** Checks if the `StringBuilder` ends with the specified character.
 *
 * @param c The character to check at the end of the `StringBuilder`.
 * @return `true` if the last character of the `StringBuilder` matches `c`, `false` otherwise.
 */
fun StringBuilder.endsWith(c: Char): Boolean {
    // The length check keeps an empty builder from being indexed at -1.
    return this.isNotEmpty() && this[this.length - 1] == c
}

/** Checks if the `StringBuilder` ends with the specified suffix.
 *
 * @param string The suffix string to check at the end of the `StringBuilder`.
 * @return `true` if the `StringBuilder` ends with `string`, `false` otherwise.
 */
fun StringBuilder.endsWith(string: String): Boolean {
    // An empty suffix always matches.
    return this.length >= string.length &&
            this.substring(this.length - string.length) == string
}

/*
 * Holds precompiled regexes, each matching one HTML-style tag pair only at the start of the input
 * and capturing its inner text; only boldPattern is public.
 */
package text.markup

import java.util.regex.Pattern

object MarkdownPatterns {

    /**
     * [\s\S]+? spans newlines yet stops at the first </b>.
     */
    val boldPattern = Pattern.compile("^<b>([\\s\\S]+?)</b>")

    private val h1Pattern = Pattern.compile("^<h1>([\\s\\S]+?)</h1>")
    private val h2Pattern = Pattern.compile("^<h2>([\\s\\S]+?)</h2>")
    private val h3Pattern = Pattern.compile("^<h3>([\\s\\S]+?)</h3>")
    private val h4Pattern = Pattern.compile("^<h4>([\\s\\S]+?)</h4>")
    private val h5Pattern = Pattern.compile("^<h5>([\\s\\S]+?)</h5>")
    private val h6Pattern = Pattern.compile("^<h6>([\\s\\S]+?)</h6>")
    private val strongPattern = Pattern.compile("^<strong>([\\s\\S]+?)</strong>")
    private val italicPattern2 = Pattern.compile("^<i>([\\s\\S]+?)</i>")
    private val emPattern = Pattern.compile("^<em>([\\s\\S]+?)</em>")
    private val sPattern = Pattern.compile("^<s>([\\s\\S]+?)</s>")
    private val strikePattern = Pattern.compile("^<strike>([\\s\\S]+?)</strike>")
    private val markPattern = Pattern.compile("^<mark>([\\s\\S]+?)</mark>")
    /**
     * Group 1 is the quoted href; the greedy .* stretches group 2 to the line's last </a>.
     */
    private val linkPattern = Pattern.compile("^<a href=(?:[\"'])(.*?)(?:[\"'])>(.*)(<\\/a>)")
    private val liPattern = Pattern.compile("^<li>([\\s\\S]+?)</li>")
    /**
     * Needs one leading CR or LF before <ol>.
     */
    private val olPattern = Pattern.compile("^[\\r\\n]<ol>([\\s\\S]+?)<\\/ol>")

}

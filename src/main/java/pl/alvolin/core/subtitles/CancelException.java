/*
 * Unchecked marker for cancelled work; SubtitlesRequest drops it without reporting any error.
 */
package pl.alvolin.core.subtitles;

public class CancelException extends RuntimeException {
}

/*
 * Severity levels passed with each message to the plugin's Log method.
 */
package brinelio.data;

public enum LogLevel { INFO, SUCCESS, WARNING, ERROR, DEBUG }

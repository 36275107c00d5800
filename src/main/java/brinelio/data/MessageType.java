/*
 * Reason flight was taken away; PlayerJoinEH turns non-None values into message keys.
 */
package brinelio.data;

public enum MessageType { None, Expired, Destroyed, Cleared, Paused }

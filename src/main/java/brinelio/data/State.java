/*
 * Whether the plugin runs; PAUSED refuses placement and is saved in data.yml.
 */
package brinelio.data;

public enum State { RUNNING, PAUSED }

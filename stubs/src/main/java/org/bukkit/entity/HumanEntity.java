// Stand-in (see README).
package org.bukkit.entity;

public abstract class HumanEntity extends Entity {}

// Stand-in (see README).
package org.bukkit.entity;

public abstract class Entity {}

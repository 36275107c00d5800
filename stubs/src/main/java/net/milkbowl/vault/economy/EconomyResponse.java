// Stand-in for Vault's EconomyResponse (see README).
package net.milkbowl.vault.economy;

public record EconomyResponse(double amount, double balance, ResponseType type, String errorMessage) {
    public enum ResponseType { SUCCESS, FAILURE }
}

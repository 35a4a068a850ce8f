/*
 * Plain mutable holder: callers set the four public float fields directly, and nothing here checks
 * or derives them.
 */
package com.jallarex.client.game;

/**
 * The bet result of a finished money game, as the server reports it in ppbogresult: the bet
 * amount, the payout, the fee and the saldo (net amount) of the player. All start at zero.
 */
public final class GameEvent {
   public float amount = 0.0F;
   public float payout = 0.0F;
   public float fee = 0.0F;
   public float betSaldoAmount = 0.0F;
}

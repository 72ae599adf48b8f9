package com.telvinia.games;

// The game's shared constants; GameActivity implements it and uses none of them yet.
public interface GameConstants {
}

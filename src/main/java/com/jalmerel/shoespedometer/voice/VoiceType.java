/*
 * Selects which recorded voice table SportVoiceManager plays from.
 */
package com.jalmerel.shoespedometer.voice;

/**
 * Description: 声音类型
 */
public enum  VoiceType {
    woman, man
}

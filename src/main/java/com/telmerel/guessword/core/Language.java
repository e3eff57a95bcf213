/*
 * Lists two language constants, ru and en.
 */
package com.telmerel.guessword.core;

public enum Language {
    ru,
    en
}

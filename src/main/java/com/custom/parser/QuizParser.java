/*
 * Declares an empty parser class with no fields or methods.
 */
package com.custom.parser;

public class QuizParser {}

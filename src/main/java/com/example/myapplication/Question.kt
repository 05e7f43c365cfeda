/*
 * Pairs one question's text with its answer; as a data class, two questions are equal when both
 * values match.
 */
package com.example.myapplication

data class Question(val text: String, val answer: String)

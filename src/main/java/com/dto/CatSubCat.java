package com.dto;

/**
 * Entry of QuizUtils' quiz group list (a quiz category with its subcategories). QuizUtils only
 * stores and hands back the list, so the class has no members of its own.
 */
public class CatSubCat {
}

/*
 * Declares an empty class with no fields or methods.
 */
package com.weldaro.readbook.bean.me;

public class StudentMeOldBean {

}

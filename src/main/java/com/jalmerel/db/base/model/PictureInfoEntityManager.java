/*
 * Declares PictureInfoEntityManager with no fields or methods, so it stores and reads nothing.
 */
package com.jalmerel.db.base.model;

public class PictureInfoEntityManager {

}

/*
 * Declares an empty class with no fields or methods.
 */
package com.jalmerel.db.base.model;

public class GpsInfoEntityManager {
}

/*
 * Contract for items that can be searched by name, exposing an id and a display name.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

public interface SearchableByName {
	String getId();
	String getName();
}

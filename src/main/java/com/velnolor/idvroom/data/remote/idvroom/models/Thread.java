/*
 * Models a message thread from the HAL API, holding its link, id, name, embedded sender, members
 * and messages, timestamps and status. It is marked @Parcel so Thread$$Parcelable can carry it.
 * getCorrespondant picks the other participant by comparing members with the current user that
 * UserManager holds.
 */
package com.velnolor.idvroom.data.remote.idvroom.models;

import io.reactivex.functions.Predicate;

import ch.halarious.core.HalEmbedded;
import ch.halarious.core.HalLink;
import ch.halarious.core.HalResource;

import com.velnolor.idvroom.data.UserManager;
import com.velnolor.idvroom.utils.ListUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Thread implements HalResource{

	@HalLink	public String self;

	public String id;
	public String name;
	@HalEmbedded	public User sender;
	/**
	 * Both lists start empty rather than null, but Thread$$Parcelable.read sets them to null when
	 * a null list was written.
	 */
	@HalEmbedded(name = "members")	public List<User> membersList = new ArrayList<>();
	@HalEmbedded(name = "messages")	public List<Message> messagesList = new ArrayList<>();
	public Date createdAt;
	public Date updatedAt;
	public int status;
	public String userId;

	public Thread() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * status is a primitive int that is boxed on return; setStatus unboxes its argument, so
	 * passing null throws a NullPointerException.
	 */
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public List<User> getMembersList() {
		return membersList;
	}

	public List<Message> getMessagesList() {
		return messagesList;
	}

	public String getSelf() {
		return self;
	}

	public void setSelf(String self) {
		this.self = self;
	}

	/**
	 * Returns null when there is no current user or ListUtils.isEmptyOrNull reports no members;
	 * otherwise it asks ListUtils.get for a member that the predicate accepts.
	 */
	public User getCorrespondant(){
		final User me = UserManager.getInstance().getCurrentUser();
		if(me == null || ListUtils.isEmptyOrNull(membersList))
			return null;
		return ListUtils.get(membersList, new Predicate<User>() {
			@Override
			public boolean test(User object) {
				// User.equals compares ids, so any member with the current user's id is rejected,
				// even a different object.
				return !me.equals(object);
			}
		});
	}
}

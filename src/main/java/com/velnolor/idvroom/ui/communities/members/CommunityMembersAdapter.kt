/*
 * Displays community members in a RecyclerView from a list that the adapter owns. setMembers
 * replaces that list and addMembers appends to it, and both refresh every row with
 * notifyDataSetChanged. Each bound row highlights administrators, shows the avatar and full name,
 * and forwards taps to the optional listener.
 */
package com.velnolor.idvroom.ui.communities.members

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velnolor.idvroom.R
import com.velnolor.idvroom.customui.EcoRoundedImageView
import com.velnolor.idvroom.data.remote.idvroom.models.CommunityMember

class CommunityMembersAdapter : RecyclerView.Adapter<CommunityMembersAdapter.ViewHolder>() {
    /**
     * The caller's lists are copied in with addAll, so later changes to those lists are not shown
     * until setMembers or addMembers is called again.
     */
    private val items = ArrayList<CommunityMember>()

    var listener: Listener? = null

    internal fun setMembers(members: List<CommunityMember>) {
        // Clearing first and then reusing addMembers makes a refresh replace rows instead of
        // duplicating them; an empty list leaves the adapter empty.
        items.clear()
        addMembers(members)
    }

    internal fun addMembers(members: List<CommunityMember>) {
        items.addAll(members)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_community_member, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setMember(items[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setMember(member: CommunityMember) {
            // role 20 marks a community administrator
            if (member.role == 20) {
                // Both branches set the background and the badge visibility, because a recycled
                // row may still carry the state of the previous member it showed.
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.color_scale_light))
                val adminTextView = itemView.findViewById<TextView>(R.id.adminTextView)
                adminTextView.visibility = View.VISIBLE
            } else {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.color_scale_lightest))
                val adminTextView = itemView.findViewById<TextView>(R.id.adminTextView)
                adminTextView.visibility = View.GONE
            }

            val avatarImageView = itemView.findViewById<EcoRoundedImageView>(R.id.avatarImageView)
            avatarImageView.setUser(member.user)

            val nameTextView = itemView.findViewById<TextView>(R.id.nameTextView)
            nameTextView.text = member.user.fullname

            // The listener is read when the tap happens, so assigning it after binding still takes
            // effect; with no listener the tap does nothing.
            itemView.setOnClickListener { listener?.onMemberClicked(member) }
        }

    }

    interface Listener {
        fun onMemberClicked(member: CommunityMember)
    }
}

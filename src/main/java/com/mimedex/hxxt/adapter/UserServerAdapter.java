/*
 * Base adapter that holds a list of Res136063.UserServerInfo entries and counts rows from it.
 * Subclasses create and bind the rows. setServers replaces the list, appendServers extends it, and
 * getLastServiceTime reports the serviceTime of the last entry.
 */
package com.mimedex.hxxt.adapter;

import android.support.v7.widget.RecyclerView;

import com.mimedex.hxxt.bean.res.Res136063;
import com.mimedex.hxxt.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class UserServerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so appendServers works before setServers. setServers stores the caller's list
     * itself.
     */
    protected List<Res136063.UserServerInfo> servers = new ArrayList<>();

    public void setServers(List<Res136063.UserServerInfo> servers) {
        this.servers = servers;
        notifyDataSetChanged();
    }

    public void appendServers(List<Res136063.UserServerInfo> servers){
        this.servers.addAll(servers);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return servers == null ? 0 : servers.size();
    }

    public String getLastServiceTime(){
        // Returns the last entry's serviceTime, or an empty string when the list is null or empty.
        return ListUtils.isNotEmpty(servers) ? servers.get(servers.size() - 1).serviceTime : "";
    }

    public List<Res136063.UserServerInfo> getServers() {
        return servers;
    }
}

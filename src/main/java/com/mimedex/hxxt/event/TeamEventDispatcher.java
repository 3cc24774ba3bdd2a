/*
 * Routes team events through three separate listener lists: info changes, card and event actions,
 * and start/stop control. Each broadcast, publish or action method loops over only its own list,
 * calling the matching listener method in registration order. getInstance lazily creates one
 * shared dispatcher. Nothing is queued or remembered, so a listener registered after a call misses
 * it. The loops run over the live Vectors, so listeners must not register or unregister from
 * inside a callback, as the fail-fast iterator can then throw ConcurrentModificationException.
 */
package com.mimedex.hxxt.event;

import com.mimedex.hxxt.bean.res.Res137026;
import com.mimedex.hxxt.bean.res.Res137039;
import com.mimedex.hxxt.event.listener.ActionListener;
import com.mimedex.hxxt.event.listener.ActionRegistry;
import com.mimedex.hxxt.event.listener.TeamEventListener;
import com.mimedex.hxxt.event.listener.TeamEventRegistry;
import com.mimedex.hxxt.event.listener.TeamInfoListener;
import com.mimedex.hxxt.event.listener.TeamInfoRegistry;

import java.util.Vector;

/**
 * 队伍事件派发
 */

public class TeamEventDispatcher implements TeamEventRegistry, ActionRegistry, TeamInfoRegistry{
    private static TeamEventDispatcher instance;
    /**
     * Targets of the broadcast methods, managed through addInfoListener and removeInfoListener.
     */
    private Vector<TeamInfoListener> infoListeners;
    /**
     * Targets of the publish, card and event methods, managed through addEventListener and
     * removeEventListener.
     */
    private Vector<TeamEventListener> eventListeners;
    /**
     * Targets of startAll and stopAll, managed through the ActionRegistry addListener and
     * removeListener.
     */
    private Vector<ActionListener> actionListeners;

    public TeamEventDispatcher() {
        infoListeners = new Vector<>();
        eventListeners = new Vector<>();
        actionListeners = new Vector<>();
    }

    public static TeamEventDispatcher getInstance() {
        if (instance == null) {
            instance = new TeamEventDispatcher();
        }

        return instance;
    }

    @Override
    public void addInfoListener(TeamInfoListener listener) {
        // Vector.add does not check for duplicates, so a listener added twice is called twice per
        // broadcast and needs two removals.
        infoListeners.add(listener);
    }

    @Override
    public void removeInfoListener(TeamInfoListener listener) {
        infoListeners.remove(listener);
    }

    @Override
    public void broadcastName(String name) {
        for (TeamInfoListener listener : infoListeners){
            listener.changeName(name);
        }
    }

    @Override
    public void broadcastBackground(String background) {
        for (TeamInfoListener listener : infoListeners) {
            listener.changeBackground(background);
        }
    }

    @Override
    public void broadcastIntro(long intro) {
        for (TeamInfoListener listener : infoListeners) {
            listener.changeIntro(intro);
        }
    }

    @Override
    public void broadcastLogo(String logo) {
        for (TeamInfoListener listener : infoListeners){
            listener.changeLogo(logo);
        }
    }

    @Override
    public void broadcastTags(String[] tags) {
        for (TeamInfoListener listener : infoListeners){
            listener.changeTag(tags);
        }
    }

    @Override
    public void broadcastTeamInfo(long teamId) {
        // Unlike the other broadcasts, this sends only the team id rather than a changed value.
        for (TeamInfoListener listener : infoListeners){
            listener.changeTeamInfo(teamId);
        }
    }

    @Override
    public void addEventListener(TeamEventListener registerer) {
        eventListeners.add(registerer);
    }

    @Override
    public void removeEventListener(TeamEventListener registerer) {
        eventListeners.remove(registerer);
    }

    @Override
    public void publishNotice() {
        for (TeamEventListener registerer : eventListeners) {
            registerer.publishNotice();
        }
    }

    @Override
    public void publishReport() {
        for (TeamEventListener registerer : eventListeners) {
            registerer.publishReport();
        }
    }

    @Override
    public void publishActive(Res137039.TeamProjectInfo project) {
        for (TeamEventListener listener : eventListeners) {
            listener.publishActive(project);
        }
    }

    @Override
    public void publishTopic() {
        for (TeamEventListener registerer : eventListeners) {
            registerer.publishTopic();
        }
    }

    @Override
    public void supportCard(Res137026.CardMessageInfo info) {
        // Card variant: the message info goes to the support(info) overload, while supportEvent
        // below uses support(int).
        for (TeamEventListener listener : eventListeners) {
            listener.support(info);
        }
    }

    @Override
    public void opposeCard(Res137026.CardMessageInfo info) {
        for (TeamEventListener registerer : eventListeners) {
            // Card variant, routed to oppose(info); opposeEvent uses oppose(int).
            registerer.oppose(info);
        }
    }

    @Override
    public void commentCard(Res137026.CardMessageInfo info) {
        for (TeamEventListener registerer : eventListeners){
            registerer.comment(info);
        }
    }

    @Override
    public void collect() {
        // Calls the no-argument collect(); collectEvent instead passes an id and the isAddCollect
        // flag.
        for (TeamEventListener registerer : eventListeners) {
            registerer.collect();
        }
    }

    @Override
    public void deleteEvent(int id) {
        for (TeamEventListener registerer : eventListeners) {
            // Maps deleteEvent to the listener's delete(int); the id is not checked.
            registerer.delete(id);
        }
    }

    @Override
    public void supportEvent(int id) {
        for (TeamEventListener registerer : eventListeners) {
            registerer.support(id);
        }
    }

    @Override
    public void opposeEvent(int id) {
        for (TeamEventListener registerer : eventListeners) {
            registerer.oppose(id);
        }
    }

    @Override
    public void commentEvent(int id) {
        for (TeamEventListener registerer : eventListeners) {
            registerer.comment(id);
        }
    }

    @Override
    public void collectEvent(int id, boolean isAddCollect) {
        for (TeamEventListener registerer : eventListeners) {
            // Passes the flag through unchanged; the dispatcher keeps no collected state of its
            // own.
            registerer.collect(id, isAddCollect);
        }
    }

    @Override
    public void addListener(ActionListener listener) {
        actionListeners.add(listener);
    }

    @Override
    public void removeListener(ActionListener listener) {
        actionListeners.remove(listener);
    }

    @Override
    public void startAll() {
        // startAll and stopAll reach only actionListeners, never the info or event lists.
        for (ActionListener listener : actionListeners){
            listener.start();
        }
    }

    @Override
    public void stopAll() {
        for (ActionListener listener : actionListeners) {
            listener.stop();
        }
    }
}

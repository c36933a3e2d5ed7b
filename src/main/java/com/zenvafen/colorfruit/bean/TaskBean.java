/*
 * Plain mutable bean for one task in the task list.
 */
package com.zenvafen.colorfruit.bean;

/**
 * One job_jobList entry. url names the action, e.g. "checkin" or a page link.
 */
public class TaskBean {

    private String name;
    private String step;
    /**
     * Defaults to 0 when the data leaves it out.
     */
    private int activity;
    private boolean complete;
    /**
     * One field carries two kinds of value, an action word or a page link, so telling them apart
     * means comparing against the action words first.
     */
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

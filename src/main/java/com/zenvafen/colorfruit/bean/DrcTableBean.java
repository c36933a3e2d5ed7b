/*
 * Plain holder for one table entry: ten private fields, each with a setter and a getter that store
 * and return it unchanged, with no checks or derived values. The accessor names keep the
 * snake_case field names, such as setJoin_person and getFull_time, so renaming a field means
 * renaming its accessors too.
 */
package com.zenvafen.colorfruit.bean;

public class DrcTableBean {

    private int id;
    private String table;
    /**
     * Stored as a long, unlike the int counters around it, so values beyond the int range fit.
     */
    private long qishu;
    private String icon;
    private String name;
    private int reward;
    private int people;
    /**
     * An int separate from people; the class doesn't relate the two or check one against the
     * other.
     */
    private int join_person;
    private int status;
    private int full_time;

    public void setId(int id) {
        this.id = id;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public void setQishu(long qishu) {
        this.qishu = qishu;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public void setJoin_person(int join_person) {
        this.join_person = join_person;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFull_time(int full_time) {
        this.full_time = full_time;
    }

    public int getId() {
        return id;
    }

    public String getTable() {
        return table;
    }

    public long getQishu() {
        return qishu;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getReward() {
        return reward;
    }

    public int getPeople() {
        return people;
    }

    public int getJoin_person() {
        return join_person;
    }

    public int getStatus() {
        return status;
    }

    public int getFull_time() {
        return full_time;
    }
}

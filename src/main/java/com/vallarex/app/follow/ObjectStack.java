/*
 * Minimal LIFO stack on a LinkedList: push and pop work at the head, and pop and peek return null
 * on an empty stack instead of throwing.
 */
package com.vallarex.app.follow;

import java.util.LinkedList;

/**
 * 对象栈
 * @param <T>
 */
public class ObjectStack<T> {
    private LinkedList<T> items = new LinkedList<T>();

    public T pop(){
        if(items!=null&&items.isEmpty()){
            return null;
        }
        return items.removeFirst();
    }

    public void push(T item){
        items.addFirst(item);

    }

    public T peek(){
        return items.isEmpty() ? null : items.getFirst();
    }
}

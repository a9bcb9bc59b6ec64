/*
 * Holds registered tokens in insertion order and refuses any token that an already registered one
 * shadows. Tokens arrive singly, from a MultiToken, an Iterable, varargs, or by reflection from a
 * class's public static final Token fields; every path ends in addToken, so registration order
 * decides which additions fail.
 */
package com.syrizo.interpret.token;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;

public final class TokenContainer implements Iterable<Token> {

    private static ArrayList<Token> extractTokens(Class fromClass) {
        // getFields returns public fields only, including inherited ones; non-public constants are
        // not picked up.
        Field[] fields = fromClass.getFields();
        ArrayList<Token> tokens = new ArrayList<Token>();

        for (Field field: fields) {
            int modifiers = field.getModifiers();
            boolean assignableFrom = Token.class.isAssignableFrom(field.getType());
            if (assignableFrom && Modifier.isFinal(modifiers) && Modifier.isStatic(modifiers)) {
                try {
                    // Static fields are read with a null receiver; access failures are ignored and
                    // that field is simply left out.
                    tokens.add((Token)field.get(null));
                } catch (IllegalArgumentException ex) {
                } catch (IllegalAccessException ex) {
                }
            }
        }
        return tokens;
    }

    private ArrayList<Token> tokens = new ArrayList<Token>();

    public synchronized  void addToken(Token token) {
        for (Token t: tokens) {
            // Only existing tokens are asked about the new one: adding "<" then "<=" fails,
            // whereas "<=" then "<" succeeds.
            if (t.isShadowing(token)) {
                throw new IllegalArgumentException("Token '" + t.describe()
                        + "' is shadowing the new token '"
                        + token.describe()
                        + "'");
            }
        }
        tokens.add(token);
    }

    public synchronized void addTokens(Class fromUtilityClass) {
        addTokens(extractTokens(fromUtilityClass));
    }

    public synchronized void addTokens(Iterable<Token> otherTokens) {
        // Tokens are added one at a time, so when a later token is rejected the earlier ones of
        // the same batch stay registered.
        for (Token token: otherTokens) {
            addToken(token);
        }
    }

    public synchronized void addTokens(MultiToken multiToken) {
        addTokens(multiToken.getTokens());
    }

    public synchronized void addTokens(Token... items) {
        for (Token token: items) {
            addToken(token);
        }
    }

    public synchronized boolean contains(Token token) {
        for (Token t: tokens) {
            // Membership uses isSame rather than equals, so a distinct object with the same lexeme
            // or pattern text counts as present.
            if (t.isSame(token)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Iterator<Token> iterator() {
        return tokens.iterator();
    }

}

package com.es.tjl.task.entity;

/**
 * A monthly sign-in reward task. Its name holds the days to sign between "到" and "日", e.g.
 * "累计签到7日", and its haveGet codes differ from a normal task's (see Task).
 */
public class SignTask extends Task {
}

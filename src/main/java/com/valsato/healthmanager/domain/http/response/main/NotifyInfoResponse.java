package com.valsato.healthmanager.domain.http.response.main;

/**
 * An item of /task/getTasksGroup; no caller reads a member.
 */
public class NotifyInfoResponse {
}

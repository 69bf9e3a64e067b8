package com.solvanor.android.analytics;

/** The group of an experiment that the configuration puts this user in. */
public enum ExperimentTag {
    TestA_User, TestB_User
}

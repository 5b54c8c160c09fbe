package com.briralor.app

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/** The start command's entry (the `start` script): runs [StartHost] and exits with its result. */
object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(StartHost::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/*
 * Empty public class with no fields, constructors or methods.
 */
package com.tencent.tgaapp.report;

public class ReportHelp {
}

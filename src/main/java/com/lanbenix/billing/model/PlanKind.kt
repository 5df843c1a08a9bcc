package com.lanbenix.billing.model

enum class PlanKind { DIRECT, TRIAL }

package com.evtatec.nebo.penpanel
